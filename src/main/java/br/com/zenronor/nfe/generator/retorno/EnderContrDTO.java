package br.com.zenronor.nfe.generator.retorno;

/**
 * Endereço do contribuinte na consulta cadastro; só o tipo é usado, por InfCadDTO.
 */
public class EnderContrDTO {
}
