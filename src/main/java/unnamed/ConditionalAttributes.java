/*
 * Base element that stores the attributes its Conditional and Transformable interfaces expose:
 * four HashSets (features, extensions, formats, fonts), a language string and a transform Matrix.
 * Each getter returns the stored reference, not a copy, and each setter replaces it. Every field
 * starts null, so a getter returns null until its setter is called.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class ConditionalAttributes extends ElementBase implements Conditional, Transformable {
  public HashSet features = null;
  public String language = null;
  public HashSet extensions = null;
  public HashSet formats = null;
  public HashSet fonts = null;
  /**
   * Only written, through setTransform; no getter for it is declared here.
   */
  public Matrix transform;

  @Override
  public final Set getFeatures() {
    return this.features;
  }

  @Override
  public final void setFeatures(HashSet set) {
    this.features = set;
  }

  @Override
  public final Set getExtensions() {
    return this.extensions;
  }

  @Override
  public final void setExtensions(HashSet set) {
    this.extensions = set;
  }

  @Override
  public final String getLanguage() {
    return this.language;
  }

  @Override
  public final void setLanguage(String str) {
    this.language = str;
  }

  @Override
  public final Set getFormats() {
    return this.formats;
  }

  @Override
  public final void setFormats(HashSet set) {
    this.formats = set;
  }

  @Override
  public final Set getFonts() {
    return this.fonts;
  }

  @Override
  public final void setFonts(HashSet set) {
    this.fonts = set;
  }

  @Override
  public final void setTransform(Matrix matrix) {
    this.transform = matrix;
  }
}
