/*
 * Lays out a text report on 595 × 842 point pages of an Android PdfDocument. drawWrappedText wraps
 * text to the width between the margins and draws it line by line. Before each line, ensureSpace
 * starts a new page if less than the needed height is left above 766, and repeats the current
 * header there. startPage first finishes any open page, which draws a rule, the wrapped footer and
 * a page label, then hands the page back to the document. When the report is enabled, each page's
 * drawn lines are kept in textLog and added, with the footer, to the report's line list.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import java.util.ArrayList;

public final class PdfReportWriter
{
    private static final float LEFT_MARGIN = 48.0F;
    private static final float RIGHT_MARGIN = 547.0F;
    private static final float LINE_HEIGHT = 19.0F;
    private static final float SECTION_GAP = 10.0F;
    public String header;

    public final ProofReport report;
    public final PdfDocument document;
    public PdfDocument.Page page;
    public Canvas canvas;
    public float yPosition;
    public int pageNumber;

    public final StringBuilder textLog;

    public PdfReportWriter( ProofReport report, PdfDocument document )
    {
        this.header = "";
        this.report = report;
        this.textLog = new StringBuilder();
        this.document = document;
    }


    public final void ensureSpace( float requiredHeight )
    {
        // startPage must run before any drawing so that canvas is set. Example: at yPosition 750
        // only 16 points remain, so a 19-point line starts a new page.
        if ( ( 766.0F - this.yPosition ) < requiredHeight )
        {
            String header = this.header;
            this.startPage( header );
            // A fresh page starts at 44, so drawing the header here does not trigger yet another
            // page.
            drawWrappedText( header, 12.0F, true, LINE_HEIGHT );
            this.yPosition += SECTION_GAP;
        }
    }

    public final void finishPage()
    {
        ProofReport proofReport = this.report;
        String footerText = (String) proofReport.text;
        // With no open page, nothing is drawn or recorded.
        if ( this.page == null )
        {
            return;
        }
        Paint rulePaint = new Paint();
        rulePaint.setColor( Color.rgb( 217, 223, 229 ) );
        this.canvas.drawLine( LEFT_MARGIN, 786.0F, RIGHT_MARGIN, 786.0F, rulePaint );
        Paint footerPaint = ProofReport.textPaint( 9.0F, false );
        // The footer is wrapped to 425 points, which keeps it clear of the page label at x 497.
        ArrayList<String> wrappedFooter = PdfReportWriter2.wrapText( footerText, footerPaint, 425.0F );
        float lineY = 801.0F;

        for ( String line : wrappedFooter )
        {
            this.canvas.drawText( line, LEFT_MARGIN, lineY, footerPaint );
            lineY += 12.0F;
        }

        String pageLabel = proofReport.localize( "proof_report_page" ) + " " + this.pageNumber;
        canvas.drawText( pageLabel, 497.0F, 823.0F, footerPaint );

        // The page's logged text is stored together with the footer text.
        if ( proofReport.enabled )
        {
            ( (ArrayList<String>) proofReport.lines )
                .add( textLog + footerText );
        }
        this.document.finishPage( this.page );
        // Clearing the page makes a second finishPage call do nothing.
        this.page = null;
    }

    public final void startPage( String header )
    {
        this.finishPage();
        // The log is reset only after finishPage has stored it for the previous page.
        this.textLog.setLength( 0 );
        this.header = header;
        // The pre-increment makes the first page number 1.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder( 595, 842, ++this.pageNumber ).create();
        this.page = this.document.startPage( pageInfo );
        this.canvas = this.page.getCanvas();
        this.yPosition = 44.0F;
    }

    public final void drawWrappedText( String text, float textSize, boolean bold, float lineHeight )
    {
        Paint paint = ProofReport.textPaint( textSize, bold );
        ArrayList<String> lines = PdfReportWriter2.wrapText( text, paint, RIGHT_MARGIN - LEFT_MARGIN );

        for ( String line : lines )
        {
            this.ensureSpace( lineHeight );
            // Paint ascent is negative, so the baseline sits below yPosition and the top of the
            // text lines up with yPosition.
            this.canvas.drawText( line, LEFT_MARGIN, this.yPosition - paint.ascent(), paint );
            this.yPosition += lineHeight;
            if ( this.report.enabled )
            {
                this.textLog.append( line ).append( '\n' );
            }
        }
    }
}
