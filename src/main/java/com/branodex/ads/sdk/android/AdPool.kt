/*
 * Keeps ads ordered by score so poll hands out the best first and tells the listener the next
 * score, all under the pool's lock.
 */
package com.branodex.ads.sdk.android

import java.util.PriorityQueue
import java.util.TreeSet

internal class AdPool(
    private val pollListener: (AdPool, score: Float?) -> Unit
) {

    // Ordered by score, highest first; nulls go last
    private val queue: PriorityQueue<Ad> =
        PriorityQueue<Ad>(TreeSet { a, b ->
            if (a != null) {
                // The queue takes this TreeSet's comparator; comparing b to a puts higher scores
                // first.
                val aScore: Float = a.score
                if (b != null) b.score.compareTo(aScore) else -1
            } else
                1
        })

    @Synchronized
    fun offer(ad: Ad) {
        queue.add(ad)
    }

    @Synchronized
    fun offer(ads: List<Ad>) {
        queue.addAll(ads)
    }

    @Synchronized
    fun clear() {
        queue.clear()
    }

    @Synchronized
    fun first(): Ad? = queue.firstOrNull()

    private var targetIndex: Int = 0

    @Synchronized
    fun poll(): Ad? {
        val score = queue.poll()
        // An empty queue gives null; after 0.9 is polled from 0.9 and 0.4, the listener gets 0.4.
        val nextScore: Float? = queue.elementAtOrNull(targetIndex)?.score
        pollListener.invoke(this, nextScore)
        return score
    }

    fun size(): Int = queue.size
}
