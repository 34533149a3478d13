/*
 * Holds a list of word strings that Moshi can build from JSON and that Android can pass through a
 * Parcel, where it is written and read back as one string list.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchPredictions(
    val words: List<String>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(words)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchPredictions> {
        override fun createFromParcel(parcel: Parcel): SearchPredictions {
            // Reads the list in the same form writeToParcel wrote it; the !! throws if the parcel
            // held a null list.
            return SearchPredictions(parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<SearchPredictions?> {
            return arrayOfNulls(size)
        }
    }
}
