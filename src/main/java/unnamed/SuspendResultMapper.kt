/*
 * Runs the request and wraps the outcome. A success becomes a SuccessState with its image
 * converted to a painter. An error becomes an ErrorState whose image, if present, is converted the
 * same way. Any other result type throws.
 */
package unnamed

object SuspendResultMapper {
    suspend fun mapResult(runner: RequestRunner, request: RequestContext): Any? {
        return when (val result = runner.executeAsync(request)) {
            is SuccessResult -> SuccessState(ObjectsUtil.toPainter(result.image, request.context), result)
            is ErrorResult -> ErrorState(result.image?.let { ObjectsUtil.toPainter(it, request.context) }, result)
            else -> {
                ErrorKt.throwNoWhenBranch()
                null
            }
        }
    }
}
