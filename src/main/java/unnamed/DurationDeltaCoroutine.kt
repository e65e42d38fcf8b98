package unnamed

/** Répartit un delta entre le parent (avant et après) et le consommateur, puis renvoie la part consommée au total. */
fun durationDeltaCoroutine(consumer: DeltaConsumer): suspend (Delta) -> Delta = { initial ->
    val preConsumed = consumer.parent.preConsume(initial)
    val available = initial - preConsumed
    val left = consumer.consume(available)
    val postConsumed = consumer.parent.postConsume(available - left, left)
    initial - (left - postConsumed)
}
