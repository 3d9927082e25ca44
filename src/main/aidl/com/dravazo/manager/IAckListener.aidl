package com.dravazo.manager;

interface IAckListener {
}
