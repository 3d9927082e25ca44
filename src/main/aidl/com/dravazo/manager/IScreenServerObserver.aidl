package com.dravazo.manager;

interface IScreenServerObserver {
}
