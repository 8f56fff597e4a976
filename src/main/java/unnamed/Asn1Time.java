package unnamed;

public final class Asn1Time
        extends Asn1Base
        implements Asn1Encodable {
    public final Asn1Object time;


    /**
     * <pre>
     * Time ::= CHOICE {
     *             utcTime        UTCTime,
     *             generalTime    GeneralizedTime }
     * </pre>
     */
    public Asn1Time(Asn1Object time) {
        // Only UTCTime or GeneralizedTime is accepted. Anything else is logged and then throw null
        // raises NullPointerException.
        if (!(time instanceof Asn1UtcTime) && !(time instanceof Asn1GeneralizedTime)) {
            Logger2.error("unknown object passed to Time");
            throw null;
        }

        this.time = time;
    }

    /**
     * return a Time from the passed in object.
     *
     * @param obj a UTC or generalized time.
     */
    public static Asn1Time getInstance(
            Asn1Object obj) {
        // A null argument fails both checks and throws NullPointerException at getClass.
        if (obj instanceof Asn1UtcTime) {
            return new Asn1Time((Asn1UtcTime) obj);
        } else if (obj instanceof Asn1GeneralizedTime) {
            return new Asn1Time((Asn1GeneralizedTime) obj);
        }

        Logger2.error("unknown object in factory: " + obj.getClass().getName());
        // Any other type is logged and yields null rather than an exception.
        return null;
    }

    @Override
    public final Asn1Object toPrimitive() {
        // Returns the wrapped choice unchanged.
        return time;
    }

}
