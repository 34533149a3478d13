/*
 * Holds a list of Interest objects for JSON and Parcel use, writing the list as a count followed
 * by each interest's own parcel form.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class Interests(val interests: List<Interest>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Interests> = Creator()
    }

    class Creator : Parcelable.Creator<Interests> {
        override fun createFromParcel(parcel: Parcel): Interests {
            val size: Int = parcel.readInt()
            val interests: ArrayList<Interest> = arrayListOf<Interest>().apply {
                repeat(size) {
                    // Reading through Interest's CREATOR matches writeToParcel calling each
                    // Interest's writeToParcel, so each entry is read back as int id then string
                    // name; a list of two interests becomes 2, id, name, id, name.
                    this.add(Interest.CREATOR.createFromParcel(parcel))
                }
            }
            return Interests(interests)
        }

        override fun newArray(size: Int): Array<Interests?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(interests.size)
        interests.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
