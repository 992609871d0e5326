/*
 * An empty interface with no methods, so implementing it requires nothing.
 */
package www.bjanir.haoyu.edu.ui.component.dialog;

public interface AgreementDialog$OnAgreementListener
{

}
