/*
 * An empty final class with no fields, constructors beyond the default, or methods, so nothing in
 * it runs.
 */
package com.pritetor.capiramobilev3.di;

public final class CoreApplication_ComponentTreeDeps {
}
