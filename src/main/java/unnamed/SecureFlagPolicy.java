/*
 * Builds an integer flag word from focusability, secure mode and clipping, plus a fixed type value
 * and three flags that are always true. equals and hashCode compare and hash those same six
 * fields, so equal policies produce equal hashes.
 */
package unnamed;

public final class SecureFlagPolicy {
   public final int windowFlags;
   public final boolean inheritSecure;
   public final boolean primaryEnabled;
   public final boolean secondaryEnabled;
   public final boolean tertiaryEnabled;
   public final int windowType;

   public SecureFlagPolicy(boolean focusable, SecureMode secureMode, boolean clippingEnabled) {
      CompositionKey popupLocal = PopupLocals.a;
      int flags;
      // A non-focusable policy carries bit 8 on top of 262144. For example, non-focusable with
      // SecureOn and clipping disabled gives 262152 | 8192 | 512 = 270856.
      if (!focusable) {
         flags = 262152;
      } else {
         flags = 262144;
      }

      if (secureMode == SecureMode.SecureOn) {
         flags |= 8192;
      }

      // Only SecureOn sets 8192; Inherit leaves that bit clear and is recorded separately in
      // inheritSecure.
      boolean inherit = secureMode == SecureMode.Inherit;
      int resultFlags = !clippingEnabled ? flags | 512 : flags;

      this.windowFlags = resultFlags;
      this.inheritSecure = inherit;
      this.primaryEnabled = true;
      this.secondaryEnabled = true;
      this.tertiaryEnabled = true;
      this.windowType = 1002;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SecureFlagPolicy) {
            SecureFlagPolicy policy = (SecureFlagPolicy) other;
            if (this.windowFlags == policy.windowFlags && this.inheritSecure == policy.inheritSecure && this.primaryEnabled == policy.primaryEnabled && this.secondaryEnabled == policy.secondaryEnabled && this.tertiaryEnabled == policy.tertiaryEnabled && this.windowType == policy.windowType) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // The hash chains hashStep with multiplier 31 over the flags and the four booleans, adds a
      // constant false step, adds windowType, and multiplies the total by 31.
      return (StringTemplates.hashStep(StringTemplates.hashStep(StringTemplates.hashStep(StringTemplates.hashStep(StringTemplates.hashStep(this.windowFlags * 31, 31, this.inheritSecure), 31, this.primaryEnabled), 31, this.secondaryEnabled), 31, this.tertiaryEnabled), 31, false) + this.windowType) * 31;
   }
}
