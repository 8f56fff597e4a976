/*
 * Holds the fields of one list-level format record and gives it value equality, hashing and a
 * readable dump. equals compares every field, using Arrays.equals for rgbxchNums and a null-safe
 * check for grfhic. hashCode covers the same fields the same way, so equal objects hash alike.
 * toString prints each field and splits info into its bit flags with the BitFlag masks.
 */
package unnamed;

import java.util.Arrays;

public final class ListLevelFormat 
{
    public int iStartAt;

    public byte nfc;

    public byte info;
    /**
     * Masks over info: mask 3 covers the two low bits, and each mask after it covers one bit, from
     * 4 up to 128.
     */
    public static final BitFlag jcMask = new BitFlag(3);
    public static final BitFlag fLegalMask = new BitFlag(4);
    public static final BitFlag fNoRestartMask = new BitFlag(8);
    public static final BitFlag fIndentSavMask = new BitFlag(16);
    public static final BitFlag fConvertedMask = new BitFlag(32);
    public static final BitFlag unused1Mask = new BitFlag(64);
    public static final BitFlag fTentativeMask = new BitFlag(128);
    public byte[] rgbxchNums;
    public byte ixchFollow;
    public int dxaIndentSav;
    public int unused2;
    public short cbGrpprlChpx;
    public short cbGrpprlPapx;
    public short ilvlRestartLim;
    public GraphicInfo grfhic;

    public ListLevelFormat(  )
    {
    }



    @Override
    public final boolean equals( Object other )
    {
        if ( this == other )
        {
            return true;
        }
        if ( other == null )
        {
            return false;
        }
        // The class is final, so this check works the same as an instanceof test.
        if ( this.getClass() != other.getClass() )
        {
            return false;
        }
        ListLevelFormat that = (ListLevelFormat) other;
        if ( this.iStartAt != that.iStartAt )
        {
            return false;
        }
        if ( this.nfc != that.nfc )
        {
            return false;
        }
        if ( this.info != that.info )
        {
            return false;
        }
        // Arrays.equals compares the arrays by content and treats two null arrays as equal.
        if ( !Arrays.equals( this.rgbxchNums, that.rgbxchNums ) )
        {
            return false;
        }
        if ( this.ixchFollow != that.ixchFollow )
        {
            return false;
        }
        if ( this.dxaIndentSav != that.dxaIndentSav )
        {
            return false;
        }
        if ( this.unused2 != that.unused2 )
        {
            return false;
        }
        if ( this.cbGrpprlChpx != that.cbGrpprlChpx )
        {
            return false;
        }
        if ( this.cbGrpprlPapx != that.cbGrpprlPapx )
        {
            return false;
        }
        if ( this.ilvlRestartLim != that.ilvlRestartLim )
        {
            return false;
        }
        // A null grfhic equals only another null grfhic.
        if ( this.grfhic == null )
        {
            if ( that.grfhic != null )
            {
                return false;
            }
        }
        else if ( !this.grfhic.equals( that.grfhic ) )
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // deepHashCode boxes the primitives and hashes rgbxchNums by content, matching how equals
        // compares it.
        int result = Arrays.deepHashCode( new Object[]{
            this.iStartAt, this.nfc, this.info, this.rgbxchNums, this.ixchFollow, this.dxaIndentSav, this.unused2, this.cbGrpprlChpx, this.cbGrpprlPapx, this.ilvlRestartLim, this.grfhic
        } );
        return result;
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "[LVLF]\n" );
        builder.append( "    .iStartAt             =  (" ).append( Integer.toString( this.iStartAt ) ).append( " )\n" );
        // The byte is widened with its sign, so a stored 0xFF prints as -1.
        builder.append( "    .nfc                  =  (" ).append( Integer.toString( this.nfc ) ).append( " )\n" );
        // info is signed too, so a value with bit 128 set prints as negative.
        builder.append( "    .info                 =  (" ).append( Integer.toString( this.info ) ).append( " )\n" );
        // jc is printed as the value taken with mask 3.
        builder.append( "         .jc                       = " ).append( (byte) jcMask.getValue( this.info ) );
        builder.append( "\n         .fLegal                   = " );
        // each call appends the flag's value followed by the next label
        FlagFormatting.appendFlag( fLegalMask, this.info, builder, "\n         .fNoRestart               = " );
        FlagFormatting.appendFlag( fNoRestartMask, this.info, builder, "\n         .fIndentSav               = " );
        FlagFormatting.appendFlag( fIndentSavMask, this.info, builder, "\n         .fConverted               = " );
        FlagFormatting.appendFlag( fConvertedMask, this.info, builder, "\n         .unused1                  = " );
        FlagFormatting.appendFlag( unused1Mask, this.info, builder, "\n         .fTentative               = " );
        // The text after the last flag opens the rgbxchNums line.
        FlagFormatting.appendFlag( fTentativeMask, this.info, builder, "\n    .rgbxchNums           =  (" );
        // Arrays.toString prints "null" when the array is null.
        builder.append( Arrays.toString( this.rgbxchNums ) ).append( " )\n" );
        builder.append( "    .ixchFollow           =  (" ).append( Integer.toString( this.ixchFollow ) ).append( " )\n" );
        builder.append( "    .dxaIndentSav         =  (" ).append( Integer.toString( this.dxaIndentSav ) ).append( " )\n" );
        builder.append( "    .unused2              =  (" ).append( Integer.toString( this.unused2 ) ).append( " )\n" );
        builder.append( "    .cbGrpprlChpx         =  (" ).append( Integer.toString( this.cbGrpprlChpx ) ).append( " )\n" );
        builder.append( "    .cbGrpprlPapx         =  (" ).append( Integer.toString( this.cbGrpprlPapx ) ).append( " )\n" );
        builder.append( "    .ilvlRestartLim       =  (" ).append( Integer.toString( this.ilvlRestartLim ) ).append( " )\n" );
        // Appending the object goes through String.valueOf, so a null grfhic prints "null".
        builder.append( "    .grfhic               =  (" ).append( grfhic ).append( " )\n" );
        builder.append( "[/LVLF]\n" );
        return builder.toString();
    }

}
