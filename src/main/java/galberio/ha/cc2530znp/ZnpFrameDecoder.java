package galberio.ha.cc2530znp;

import java.lang.reflect.Method;

public class ZnpFrameDecoder
{

    private static Method decodeMethod = null;
    private static Method parseMethod = null;
    private static Method buildMethod = null;
    private static Object decodeTarget = null;
    private static Method setMethod = null;
    private static Method getMethod = null;

    private static Object instanceObject = null;
    private static Object helperObject = null;
    private static Method fallbackMethod = null;

    /**
     * Returns null while decodeMethod is unset, and also when invoke throws, because the exception
     * is discarded. A byte[] is not an Object[], so invoke passes it as one argument.
     */
    public static Object decodeBytes(byte[] bytes) {
        if(decodeMethod != null ) {
            Object output = null;
            try{
                output = decodeMethod.invoke(decodeTarget, bytes);
            } catch(Exception ignore){}
            return output;
        }

        return null;
    }

    /**
     * Hands in the transport: method is invoked on target with each ZNP frame and returns the reply
     * (a ZnpMessages.RequestStatus for AF_DATA_REQUEST, a SendDataStatus for the extended one).
     */
    public static void setDecodeMethod(Object target, Method method) {
        decodeTarget = target;
        decodeMethod = method;
    }

}
