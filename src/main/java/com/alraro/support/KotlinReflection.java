/*
 * Routes Kotlin reflection requests through one ReflectionFactory chosen at class load. If the
 * full implementation can be loaded by name, it is used; otherwise the plain base factory is used.
 * Every static method forwards its argument to that shared factory, so what it returns depends on
 * which factory the static block picked.
 */
package com.alraro.support;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty0;
import kotlin.reflect.KProperty1;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.ReflectionFactory;

public abstract class KotlinReflection {
    private static final ReflectionFactory reflectionFactory;
    private static final KClass[] emptyKClasses = new KClass[0];

    static {
        // Stays null unless the reflective creation succeeds, which triggers the fallback below.
        ReflectionFactory factory = null;
        try {
            // If the implementation class is absent, ClassNotFoundException leads to the fallback.
            // Only the four caught exception types are absorbed; any other throwable escapes the
            // class initializer.
            factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        // Falls back to the basic factory when the full reflection one cannot be created.
        reflectionFactory = factory != null ? factory : new ReflectionFactory();
    }

    public static KFunction createFunction(FunctionReference function) {
        return reflectionFactory.function(function);
    }

    public static KClass kotlinClassOf(Class cls) {
        return reflectionFactory.getOrCreateKotlinClass(cls);
    }

    public static KDeclarationContainer kotlinPackageOf(Class cls) {
        // Passes the empty string as the module name.
        return reflectionFactory.getOrCreateKotlinPackage(cls, "");
    }

    public static KMutableProperty1 mutableProperty1Of(MutablePropertyReference1 property) {
        return reflectionFactory.mutableProperty1(property);
    }

    public static KProperty0 property0Of(PropertyReference0 property) {
        return reflectionFactory.property0(property);
    }

    public static KProperty1 property1Of(PropertyReference1 property) {
        return reflectionFactory.property1(property);
    }

    public static String renderLambdaOf(FunctionBase lambda) {
        return reflectionFactory.renderLambdaToString(lambda);
    }

    /**
     * Both render methods end in the same factory call and differ only in the declared argument
     * type.
     */
    public static String renderFunctionOf(Lambda lambdaBase) {
        return reflectionFactory.renderLambdaToString(lambdaBase);
    }
}
