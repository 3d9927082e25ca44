package com.dravazo.manager;

import com.dravazo.manager.IKeyCodeTListener;

interface IKeyCodeService {
    int registerKeyCodeListener(IKeyCodeTListener listener);
    int unregisterKeyCodeListener(int id);
    void sendKeyCodeDown(int KeyCode);
}
