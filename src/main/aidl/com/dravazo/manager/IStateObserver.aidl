package com.dravazo.manager;

interface IStateObserver {
}
