/*
 * Holds string and int details about one USB device and flattens them into an Android Parcel and
 * back, with the CREATOR factory rebuilding instances through the Parcel constructor.
 */
package com.dravazo.manager;

import android.os.Parcel;
import android.os.Parcelable;

public class Usbdevice implements Parcelable{
	public String usburi;
	public String usbport;
	public String usbhubport;
	public String usbtype;
	public String usbManufacturerPath;
	public String usbManufacturerName;
	public int usbsize;
	public int ishub;
	
	public Usbdevice(){};
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them: six strings, then two ints.
	 * Reordering either side shifts every later value into the wrong field.
	 */
	public Usbdevice(Parcel source){
			usburi = source.readString();
			usbport = source.readString();
			usbhubport = source.readString();
			usbtype = source.readString();
			usbManufacturerPath = source.readString();
			usbManufacturerName = source.readString();
			usbsize = source.readInt();
			ishub = source.readInt(); 
	}
		 	
	@Override
	public int describeContents() {
		// Zero flags no special contents, such as file descriptors, in the flattened data.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(usburi);		
		dest.writeString(usbport);
		dest.writeString(usbhubport);
		dest.writeString(usbtype);
		dest.writeString(usbManufacturerPath);
		dest.writeString(usbManufacturerName);
		dest.writeInt(usbsize);
		dest.writeInt(ishub);		
	}
	
	public static final Parcelable.Creator<Usbdevice> CREATOR = new Creator<Usbdevice>() {

		@Override
		public Usbdevice createFromParcel(Parcel source) {
			return new Usbdevice(source);
		}

		@Override
		public Usbdevice[] newArray(int size) {
			// Returns an array of the requested length whose elements all start as null.
			return new Usbdevice[size];
		}
		
	};
}
