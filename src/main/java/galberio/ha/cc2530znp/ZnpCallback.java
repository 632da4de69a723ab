/*
 * Receives either a result object or the exception that ended an operation.
 */
package galberio.ha.cc2530znp;

public interface ZnpCallback {

    void onResult(Object result);
    void onError(Exception e);
}
