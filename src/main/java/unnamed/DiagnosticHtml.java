/*
 * Builds a one-cell HTML document whose only content is an image tag for the diagnostic GIF icon
 * loaded through the given context.
 */
package unnamed;

/**
 * Provides HTML showing the diagnostic image.
 */
public class DiagnosticHtml {

	public static String diagnosticHtml(Object context) {
		HtmlBuilder diagnosticHtml = new HtmlBuilder();
		diagnosticHtml.startDocument();
		diagnosticHtml.addCells(new String[] {HtmlBuilder.imageTag(IconLoader.loadIcon(context, "prbs_system_diag.gif"))});
		diagnosticHtml.endDocument();
		return diagnosticHtml.toHtml();

	}

}
