package com.dravazo.manager;

interface IPmDeleteObserver {
}
