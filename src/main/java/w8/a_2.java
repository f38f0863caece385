package w8;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public abstract class a_2<R> implements Serializable {
    @Override
    public final String toString() {
        // Drops the "kotlin.jvm.functions." prefix, so "kotlin.jvm.functions.Function1<…>" renders
        // as "Function1<…>". The concrete class must declare an interface directly, or index 0
        // throws.
        final String typeName = getClass().getGenericInterfaces()[0].toString();
        final String kotlinStdlibClassName = "kotlin.jvm.functions.";
        final String rendered = typeName.startsWith(kotlinStdlibClassName) ? typeName.substring(kotlinStdlibClassName.length()) : typeName;
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
