/*
 * Wraps a list of interest ids for Moshi JSON and for Parcel transport, flattening the list to a
 * count followed by each id.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class InterestIds(val ids: List<Int>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterestIds> = Creator()
    }

    class Creator : Parcelable.Creator<InterestIds> {
        override fun createFromParcel(parcel: Parcel): InterestIds {
            // The count that writeToParcel writes first tells how many ints follow; for ids [3, 5]
            // the parcel holds 2, 3, 5, and an empty list holds only 0.
            val size: Int = parcel.readInt()
            val ids: ArrayList<Int> = arrayListOf<Int>().apply {
                repeat(size) {
                    this.add(parcel.readInt())
                }
            }
            return InterestIds(ids)
        }

        override fun newArray(size: Int): Array<InterestIds?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(ids.size)
        ids.forEach {
            out.writeInt(it)
        }
    }
}
