/*
 * A Parcelable record for one device entry, returned in a list by the HID pool call of
 * IUsbDeviceService. writeToParcel writes the five strings and then the ishub int in a fixed
 * order, and the Parcel constructor reads them back in the same order. Adding or reordering a
 * field therefore means changing both. CREATOR lets a Parcel rebuild single instances and arrays.
 */
package com.dravazo.manager;

import android.os.Parcel;
import android.os.Parcelable;

public class Hiddevice  implements Parcelable{
    public String usbport;
    public String usbhubport;
    public String usbtype;
    public String usbManufacturerPath;
    public String  usbManufacturerName;
    public int ishub;
    
    public Hiddevice(){
        
    }
    
    public Hiddevice(Parcel parcel) {
        usbport = parcel.readString();
        usbhubport = parcel.readString(); 
        usbtype = parcel.readString();
        usbManufacturerPath = parcel.readString();
        usbManufacturerName = parcel.readString();
        ishub = parcel.readInt(); 
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }
   
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(usbport);
        dest.writeString(usbhubport);
        dest.writeString(usbtype);
        dest.writeString(usbManufacturerPath);
        dest.writeString(usbManufacturerName);
        dest.writeInt(ishub);
    }
  
    public static final Parcelable.Creator<Hiddevice> CREATOR = new Parcelable.Creator<Hiddevice>() {
        @Override
        public Hiddevice createFromParcel(Parcel source) {
            return new Hiddevice(source);
        }
  
        @Override
        public Hiddevice[] newArray(int size) {
            return new Hiddevice[size];
        }  
    };
    

}
