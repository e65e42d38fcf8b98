package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope

/**
 * The height a BoxWithConstraints body may fill, in dp (BoxWithConstraintsScope.maxHeight, which
 * Java can't call by name: AppBarContent reads it as the scope's getHeight()).
 */
fun getHeight(scope: BoxWithConstraintsScope): Float = scope.maxHeight.value
