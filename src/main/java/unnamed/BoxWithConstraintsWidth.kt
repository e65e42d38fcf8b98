package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope

/**
 * The width a BoxWithConstraints body may fill, in dp (BoxWithConstraintsScope.maxWidth, which
 * Java can't call by name: the activation screen reads it as the scope's c()).
 */
fun getWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value
