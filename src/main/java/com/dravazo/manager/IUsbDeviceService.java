/*
 * A binder interface with two calls, each returning a list of parcelable records: one of Usbdevice
 * and one of Hiddevice. Stub is the server side: a service subclasses it and implements both
 * methods, and onTransact maps each incoming code to one of them and writes the resulting list
 * into the reply. Proxy is the client side: it writes the interface token, sends the matching
 * code, rethrows any remote exception and rebuilds the list through the element type's CREATOR.
 */
package com.dravazo.manager;

public interface IUsbDeviceService extends android.os.IInterface {
    public abstract class Stub extends android.os.Binder implements com.dravazo.manager.IUsbDeviceService {

        /**
         * This token is checked by enforceInterface and returned for INTERFACE_TRANSACTION, so
         * client and server must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.dravazo.manager.IUsbDeviceService";

        /**
         * The codes count up from FIRST_CALL_TRANSACTION. Proxy and onTransact must agree on them,
         * so renumbering breaks any peer built with the old numbers.
         */
        static final int TRANSACTION_getUsbDevicePool = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getHidDevicePool = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.dravazo.manager.IUsbDeviceService asInterface(
                android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the Stub itself when it lives in this process, so calls
            // skip parceling. Otherwise a new Proxy wraps the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.dravazo.manager.IUsbDeviceService))) {
                return ((com.dravazo.manager.IUsbDeviceService) iin);
            }
            return new com.dravazo.manager.IUsbDeviceService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getUsbDevicePool: {
                    // enforceInterface throws SecurityException when the parcel's leading token is
                    // not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<Usbdevice> _result = this.getUsbDevicePool();
                    reply.writeNoException();
                    // writeTypedList accepts a null list, and the Proxy's createTypedArrayList
                    // reads it back as null.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getHidDevicePool: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<Hiddevice> _result = this.getHidDevicePool();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
            }
            // Any other code, including Binder's own system transactions, goes to the base class
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.dravazo.manager.IUsbDeviceService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public java.util.List<Usbdevice> getUsbDevicePool()
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<Usbdevice> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getUsbDevicePool, _data, _reply, 0);
                    // Rethrows any exception the server recorded in the reply, before the list is
                    // read.
                    _reply.readException();
                    _result = _reply.createTypedArrayList(Usbdevice.CREATOR);
                } finally {
                    // Both parcels come from a shared pool and are returned to it even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<Hiddevice> getHidDevicePool() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
		        android.os.Parcel _reply = android.os.Parcel.obtain();
		        java.util.List<Hiddevice> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getHidDevicePool, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(Hiddevice.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    public java.util.List<Usbdevice> getUsbDevicePool() throws android.os.RemoteException;

    public java.util.List<Hiddevice> getHidDevicePool() throws android.os.RemoteException;
    
}
