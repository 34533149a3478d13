/*
 * Keeps ads in a priority queue guarded by the pool's lock, so poll returns the highest-scoring ad
 * first; poll is open so subclasses can act each time an ad leaves.
 */
package com.branodex.ads.sdk.android.pool

import com.branodex.ads.sdk.android.Ad
import java.util.PriorityQueue
import java.util.TreeSet

open class BranodexAdsPool {

    /**
     * The empty TreeSet only supplies its comparator, because a PriorityQueue built from a sorted
     * set adopts that set's ordering.
     */
    private val queue = PriorityQueue<Ad>(
        TreeSet { adA: Ad?, adB: Ad? -> compareByScore(adA, adB) }
    )

    @Synchronized
    fun offer(ad: Ad) {
        queue.offer(ad)
    }

    @Synchronized
    fun offer(ads: List<Ad>) {
        queue.addAll(ads)
    }

    // Higher scores come first; null ads go last.
    private fun compareByScore(adA: Ad?, adB: Ad?): Int =
        adA?.score?.let { score -> adB?.score?.compareTo(score) ?: -1 } ?: 1

    @Synchronized
    open fun poll(): Ad? = queue.poll()

    @Synchronized
    fun first(): Ad? = queue.firstOrNull()

    fun size(): Int = queue.size

    @Synchronized
    fun clear() {
        queue.clear()
    }
}
