/*
 * Wraps an SQLiteStatement as a SupportSQLiteStatement and traces inserts and update/delete calls
 * as Sentry child spans of the current span. execute and the two simple queries delegate straight
 * through without a span. When no span is active, the traced methods run untraced. Otherwise each
 * span gets OK or INTERNAL_ERROR with the throwable, and it is finished on both paths.
 */
package db.support;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class TracedSqlStatement extends FrameworkSQLiteProgram implements SupportSQLiteStatement {
    public final SQLiteStatement statement;

    public TracedSqlStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final void execute() {
        this.statement.execute();
    }

    @Override
    public final long executeInsert() {
        // SQLiteStatement.toString puts a prefix, a colon and a space before the SQL, so
        // "SQLiteProgram: DELETE FROM t" yields "DELETE FROM t". With no colon, indexOf gives -1
        // and the text starts at index 1.
        String query = this.statement.toString();
        // Span description is the text after the first ':' of the statement's string form
        String query2 = query.substring(query.indexOf(':') + 2);
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.query", query2) : null;
        try {
            long executeInsert = this.statement.executeInsert();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            return executeInsert;
        } catch (Exception th) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(th);
            }
            // The original exception is rethrown after it is recorded, so callers see the same
            // failure whether or not a span exists.
            throw th;
        } finally {
            // Finishing in finally closes the span after its status is set, whether the call
            // returned or threw.
            if (span != null) {
                span.finish();
            }
        }
    }

    @Override
    public final int executeUpdateDelete() {
        String query = this.statement.toString();
        String query2 = query.substring(query.indexOf(':') + 2);
        ISpan parentSpan = Sentry.getSpan();
        // Uses the same operation name, db.sql.query, as executeInsert, so both show up as one
        // kind of span.
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.query", query2) : null;
        try {
            int executeUpdateDelete = this.statement.executeUpdateDelete();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            return executeUpdateDelete;
        } catch (Exception th) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(th);
            }
            throw th;
        } finally {
            if (span != null) {
                span.finish();
            }
        }
    }

    @Override
    public final long simpleQueryForLong() {
        // Queries delegate directly and create no span.
        return this.statement.simpleQueryForLong();
    }

    @Override
    public final String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }
}
