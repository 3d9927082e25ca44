package com.dravazo.manager;

interface IPmInstallObserver {
}
