package com.dravazo.manager;

interface IPmServerObserver {
}
