/*
 * Holds one fixed Source, passing null to the ValueHolder constructor and returning that Source
 * from getSource.
 */
package com.alraro.support;

final class ValueHolder2 extends ValueHolder {

    private final Source source;

    public ValueHolder2(Source source) {
        super(null);
        this.source = source;
    }

    @Override
    public Source getSource() {
        return this.source;
    }
}
