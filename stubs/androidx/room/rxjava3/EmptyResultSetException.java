// Stand-in for androidx.room:room-rxjava3 (version matching room-runtime 2.3.0), which no registry
// here serves.
package androidx.room.rxjava3;

/**
 * Thrown by a generated query returning a Single when the query finds no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
