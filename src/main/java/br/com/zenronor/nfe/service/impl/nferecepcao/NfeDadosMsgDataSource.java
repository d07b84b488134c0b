/*
 * Lets a NfeRecepcao2Stub data message be written lazily by Axis2, with the message's own
 * serialize method doing all of the XML output.
 */
package br.com.zenronor.nfe.service.impl.nferecepcao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeDadosMsgDataSource
extends ADBDataSource {
    final NfeRecepcao2Stub.NfeDadosMsg dadosMsg;
    private final OMFactory factory;

    /**
     * Only the typed message is serialized; the bean and QName go to the superclass, and that
     * QName does not set the written element name.
     */
    NfeDadosMsgDataSource(NfeRecepcao2Stub.NfeDadosMsg nfeDadosMsg, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.dadosMsg = nfeDadosMsg;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        this.dadosMsg.serialize(NfeRecepcao2Stub.NfeDadosMsg.MY_QNAME, this.factory, xmlWriter);
    }
}
