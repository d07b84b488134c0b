/*
 * Checked exception thrown by the NF-e protocol XML factory, which wraps its database, parsing and
 * transform failures in one type that carries a message.
 */
package br.com.zenronor.nfe.generator;

public class ProcNfeFactoryException extends Exception{
	
	private static final long serialVersionUID = 3901855578963519607L;

	public ProcNfeFactoryException() {
		super();
	}
	
	public ProcNfeFactoryException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public ProcNfeFactoryException(String message) {
		super(message);
	}
	
	public ProcNfeFactoryException(Throwable cause) {
		super(cause);
	}

}
