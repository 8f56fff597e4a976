/*
 * Token kinds a tokenizer can report, including end of record and comment.
 */
package unnamed;

public enum TokenType {
	INVALID,
	TOKEN,
	EOF,
	EORECORD,
	COMMENT;
    
	private TokenType() {}
}
