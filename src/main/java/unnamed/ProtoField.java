package unnamed;

public @interface ProtoField {

	/**
	 * Tag for encoding the value.
	 */
	public int tag();

	/**
	 * Integer encoding to use for the value.
	 */
	public IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
