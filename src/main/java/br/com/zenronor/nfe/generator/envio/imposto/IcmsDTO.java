/*
 * Wraps one of several alternative ICMS groups, each in its own field named after its variant.
 * Each one-argument constructor fills only its matching field and leaves the other fifteen null,
 * so a reader finds the chosen variant by checking which getter returns non-null. Setters assign a
 * field without clearing the others, so more than one can end up filled if callers set several.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN101DTO;
import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN102DTO;
import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN201DTO;
import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN202DTO;
import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN500DTO;
import br.com.zenronor.nfe.generator.envio.imposto.simples.IcmsSN900DTO;

public class IcmsDTO {
	/**
	 * The nine fields from ICMS00 to ICMS90 each have a matching one-argument constructor; ICMSST
	 * and the six ICMSSN fields below have none.
	 */
	private Icms00DTO ICMS00;
	private Icms10DTO ICMS10;
	private Icms20DTO ICMS20;
	private Icms30DTO ICMS30;
	private Icms40DTO ICMS40;
	private Icms51DTO ICMS51;
	private Icms60DTO ICMS60;
	private Icms70DTO ICMS70;
	private Icms90DTO ICMS90;
	/**
	 * Reachable only through setICMSST; every constructor leaves it null.
	 */
	private IcmsStDTO ICMSST;
	/**
	 * The six ICMSSN types come from the simples subpackage and, like ICMSST, are filled only by
	 * their setters.
	 */
	private IcmsSN101DTO ICMSSN101;
	private IcmsSN102DTO ICMSSN102;
	private IcmsSN201DTO ICMSSN201;
	private IcmsSN202DTO ICMSSN202;
	private IcmsSN500DTO ICMSSN500;
	private IcmsSN900DTO ICMSSN900;

	/**
	 * Leaves all sixteen fields null; fill one with a setter afterwards.
	 */
	public IcmsDTO() {
	}

	/**
	 * Overloads are chosen by the static type of the argument, so passing a literal null matches
	 * nine constructors and does not compile without a cast.
	 */
	public IcmsDTO(Icms00DTO icms00) {
		this.ICMS00 = icms00;
	}

	public IcmsDTO(Icms10DTO icms10) {
		this.ICMS10 = icms10;
	}

	public IcmsDTO(Icms20DTO icms20) {
		this.ICMS20 = icms20;
	}

	public IcmsDTO(Icms30DTO icms30) {
		this.ICMS30 = icms30;
	}

	public IcmsDTO(Icms40DTO icms40) {
		this.ICMS40 = icms40;
	}

	public IcmsDTO(Icms51DTO icms51) {
		this.ICMS51 = icms51;
	}

	public IcmsDTO(Icms60DTO icms60) {
		this.ICMS60 = icms60;
	}

	public IcmsDTO(Icms70DTO icms70) {
		this.ICMS70 = icms70;
	}

	public IcmsDTO(Icms90DTO icms90) {
		this.ICMS90 = icms90;
	}

	public Icms00DTO getICMS00() {
		return ICMS00;
	}

	public void setICMS00(Icms00DTO icms00) {
		this.ICMS00 = icms00;
	}

	public Icms10DTO getICMS10() {
		return ICMS10;
	}

	public void setICMS10(Icms10DTO icms10) {
		this.ICMS10 = icms10;
	}

	public Icms20DTO getICMS20() {
		return ICMS20;
	}

	public void setICMS20(Icms20DTO icms20) {
		this.ICMS20 = icms20;
	}

	public Icms30DTO getICMS30() {
		return ICMS30;
	}

	public void setICMS30(Icms30DTO icms30) {
		ICMS30 = icms30;
	}

	public Icms40DTO getICMS40() {
		return ICMS40;
	}

	public void setICMS40(Icms40DTO icms40) {
		ICMS40 = icms40;
	}

	public Icms51DTO getICMS51() {
		return ICMS51;
	}

	public void setICMS51(Icms51DTO icms51) {
		ICMS51 = icms51;
	}

	public Icms60DTO getICMS60() {
		return ICMS60;
	}

	public void setICMS60(Icms60DTO icms60) {
		ICMS60 = icms60;
	}

	public Icms70DTO getICMS70() {
		return ICMS70;
	}

	public void setICMS70(Icms70DTO icms70) {
		ICMS70 = icms70;
	}

	public Icms90DTO getICMS90() {
		return ICMS90;
	}

	public void setICMS90(Icms90DTO icms90) {
		ICMS90 = icms90;
	}

	public IcmsStDTO getICMSST() {
		return ICMSST;
	}

	/**
	 * Assigning here does not reset any ICMS or ICMSSN field already set.
	 */
	public void setICMSST(IcmsStDTO iCMSST) {
		ICMSST = iCMSST;
	}

	public IcmsSN101DTO getICMSSN101() {
		return ICMSSN101;
	}

	public void setICMSSN101(IcmsSN101DTO iCMSSN101) {
		ICMSSN101 = iCMSSN101;
	}

	public IcmsSN102DTO getICMSSN102() {
		return ICMSSN102;
	}

	public void setICMSSN102(IcmsSN102DTO iCMSSN102) {
		ICMSSN102 = iCMSSN102;
	}

	public IcmsSN201DTO getICMSSN201() {
		return ICMSSN201;
	}

	public void setICMSSN201(IcmsSN201DTO iCMSSN201) {
		ICMSSN201 = iCMSSN201;
	}

	public IcmsSN202DTO getICMSSN202() {
		return ICMSSN202;
	}

	public void setICMSSN202(IcmsSN202DTO iCMSSN202) {
		ICMSSN202 = iCMSSN202;
	}

	public IcmsSN500DTO getICMSSN500() {
		return ICMSSN500;
	}

	public void setICMSSN500(IcmsSN500DTO iCMSSN500) {
		ICMSSN500 = iCMSSN500;
	}

	public IcmsSN900DTO getICMSSN900() {
		return ICMSSN900;
	}

	public void setICMSSN900(IcmsSN900DTO iCMSSN900) {
		ICMSSN900 = iCMSSN900;
	}

}
