/*
 * Declares the single method through which a MainActivity receives its injected fields.
 */
package com.pritetor.capiramobilev3;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
