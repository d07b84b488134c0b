/*
 * Declares an empty class that carries no fields or methods of its own.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public class IcmsTotDTO {

}
