/*
 * Lets an id-and-title pair travel through Android Parcels, written and read back under the
 * Parcelable contract.
 */
package com.lanretix.pass.launcher.data

import android.os.Parcel
import android.os.Parcelable

data class CellTitle(val id: Long, val title: String) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(id)
		parcel.writeString(title)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CellTitle> {
		override fun createFromParcel(parcel: Parcel): CellTitle {
			// Reads the fields in the order they were written, id then title; a null title throws
			// here.
			return CellTitle(
				parcel.readLong(),
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<CellTitle?> {
			return arrayOfNulls(size)
		}
	}
}
