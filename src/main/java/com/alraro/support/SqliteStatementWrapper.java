/*
 * Adapts a platform SQLiteStatement to the SupportSQLiteStatement interface. Argument binding
 * comes from the FrameworkSQLiteProgram superclass, which is built on the same delegate. Each
 * execute or query method forwards directly to that delegate.
 */
package com.alraro.support;

import android.database.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;
import kotlin.jvm.internal.Intrinsics;

public final class SqliteStatementWrapper extends FrameworkSQLiteProgram implements SupportSQLiteStatement {
    private final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement delegate) {
        // Java requires the superclass call to come first, so the parameter check runs after it.
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.statement = delegate;
    }

    @Override
    public void execute() {
        this.statement.execute();
    }

    @Override
    public long executeInsert() {
        return this.statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

    @Override
    public long simpleQueryForLong() {
        return this.statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }

}
