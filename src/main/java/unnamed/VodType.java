/*
 * An immutable set of twelve text styles, one for each typography role. Equality, hashing and
 * toString are based on the values of all twelve fields.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class VodType {

    public final TextStyle              logo;
    public final TextStyle              pageTitle;
    public final TextStyle              cardTitle;
    public final TextStyle              sectionTitle;
    public final TextStyle              clock;
    public final TextStyle              title;
    public final TextStyle              body;
    public final TextStyle              bodyStrong;
    public final TextStyle              label;
    public final TextStyle              caption;
    public final TextStyle              overline;
    public final TextStyle              badge;

    /**
     * The styles are stored exactly as given. equals and hashCode call methods on every field, so
     * every argument must be non-null.
     */
    public VodType(
        TextStyle logo,
        TextStyle pageTitle,
        TextStyle cardTitle,
        TextStyle sectionTitle,
        TextStyle clock,
        TextStyle title,
        TextStyle body,
        TextStyle bodyStrong,
        TextStyle label,
        TextStyle caption,
        TextStyle overline,
        TextStyle badge
    ) {
        this.logo         = logo;
        this.pageTitle    = pageTitle;
        this.cardTitle    = cardTitle;
        this.sectionTitle = sectionTitle;
        this.clock        = clock;
        this.title        = title;
        this.body         = body;
        this.bodyStrong   = bodyStrong;
        this.label        = label;
        this.caption      = caption;
        this.overline     = overline;
        this.badge        = badge;
    }

    @Override
    public final boolean equals(Object obj) {
        
        // The same instance returns true immediately, without comparing any fields.
        if (this != obj) {
            
            if (obj instanceof VodType) {
                
                var other = (VodType)obj;
                
                // Fields are compared in declaration order, and the && chain stops at the first
                // mismatch.
                if (this.logo        .equals(other.logo        ) &&
                    this.pageTitle   .equals(other.pageTitle   ) && 
                    this.cardTitle   .equals(other.cardTitle   ) && 
                    this.sectionTitle.equals(other.sectionTitle) && 
                    this.clock       .equals(other.clock       ) && 
                    this.title       .equals(other.title       ) && 
                    this.body        .equals(other.body        ) && 
                    this.bodyStrong  .equals(other.bodyStrong  ) && 
                    this.label       .equals(other.label       ) && 
                    this.caption     .equals(other.caption     ) && 
                    this.overline    .equals(other.overline    ) && 
                    this.badge       .equals(other.badge       )) {
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiplier of 31 in declaration order, so the result is
        // logo·31^11 + pageTitle·31^10 + … + overline·31 + badge. Reordering these lines changes
        // the hash values but not equality.
        int result = this.logo.hashCode() * 31;
            result = (result + this.pageTitle   .hashCode()) * 31;
            result = (result + this.cardTitle   .hashCode()) * 31;
            result = (result + this.sectionTitle.hashCode()) * 31;
            result = (result + this.clock       .hashCode()) * 31;
            result = (result + this.title       .hashCode()) * 31;
            result = (result + this.body        .hashCode()) * 31;
            result = (result + this.bodyStrong  .hashCode()) * 31;
            result = (result + this.label       .hashCode()) * 31;
            result = (result + this.caption     .hashCode()) * 31;
            result = (result + this.overline    .hashCode()) * 31;
            return this.badge.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order, wrapped in VodType(…).
        return "VodType(logo=" + this.logo 
             + ", pageTitle=" + this.pageTitle 
             + ", cardTitle=" + this.cardTitle 
             + ", sectionTitle=" + this.sectionTitle 
             + ", clock=" + this.clock 
             + ", title=" + this.title 
             + ", body=" + this.body 
             + ", bodyStrong=" + this.bodyStrong 
             + ", label=" + this.label 
             + ", caption=" + this.caption 
             + ", overline=" + this.overline 
             + ", badge=" + this.badge + ")";
    }
}
