package com.dravazo.manager;

interface IDisplayServerObserver {
}
