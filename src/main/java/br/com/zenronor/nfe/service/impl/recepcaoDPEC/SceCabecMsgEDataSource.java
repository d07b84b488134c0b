/*
 * Adapts a SceCabecMsgE bean to Axiom's data source contract. Its XML is produced lazily when the
 * enclosing tree is written, by calling back into the owner with the stored factory.
 */
package br.com.zenronor.nfe.service.impl.recepcaoDPEC;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class SceCabecMsgEDataSource extends ADBDataSource {
    final SCERecepcaoRFBStub.SceCabecMsgE owner;
    private final OMFactory factory;

    SceCabecMsgEDataSource(SCERecepcaoRFBStub.SceCabecMsgE owner, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // SceCabecMsgE.MY_QNAME always names the element. The constructor's qName argument is
        // stored by the superclass but not used in this call.
        owner.serialize(SCERecepcaoRFBStub.SceCabecMsgE.MY_QNAME, this.factory, xmlWriter);
    }

}
