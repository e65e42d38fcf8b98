package unnamed

/** An event about one catalogue item (ActionTask kinds 8 and 9 clear its watch progress). */
class ItemEvent(@JvmField val value: StreamItem)

/** The view model's request state when no request is to be retried (AccountViewModel.requestState). */
object EmptyRequest
