package com.brivano.loadsensing.app.di;

/**
 * What App keeps of its dependency graph; screens cast it to AppComponent to reach the providers.
 */
public interface AppComponentProvider {
}
