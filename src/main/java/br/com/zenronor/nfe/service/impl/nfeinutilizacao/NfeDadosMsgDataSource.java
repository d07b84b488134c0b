/*
 * Lets a NfeInutilizacao2Stub data message be written lazily by an Axis2 data source that forwards
 * the writer to the message's serialize method.
 */
package br.com.zenronor.nfe.service.impl.nfeinutilizacao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeDadosMsgDataSource
extends ADBDataSource {
    final NfeInutilizacao2Stub.NfeDadosMsg dadosMsg;
    private final OMFactory factory;

    /**
     * The typed message and the generic bean arrive separately: serialize writes only the typed
     * message, while the bean and QName go to the superclass.
     */
    NfeDadosMsgDataSource(NfeInutilizacao2Stub.NfeDadosMsg nfeDadosMsg, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.dadosMsg = nfeDadosMsg;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The fixed MY_QNAME names the element, not the constructor's QName.
        this.dadosMsg.serialize(NfeInutilizacao2Stub.NfeDadosMsg.MY_QNAME, this.factory, xmlWriter);
    }
}
