package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text one segment at a time. Styles set on the builder belong to the current
 * segment and are committed only at the next append or create.
 */
public class SpanUtils {

    /**
     * Get a {@link SpanBuilder} to help create the complex text.
     *
     * @param text The text to add to complex text which is a {@link SpannableStringBuilder}.
     * @return a {@link SpanBuilder}
     */
    public static SpanBuilder getBuilder(Context context, @NonNull CharSequence text) {
        // context is used only by the bitmap, uri and resource image spans.
        return new SpanBuilder(context, text);
    }

    public static class SpanBuilder {

        /**
         * This is the pending segment, which is not yet in builder until flushSpans appends it.
         */
        public CharSequence         sequence;
        public SpannableStringBuilder builder;
        public Context context;

        // Marker value meaning "no color set"
        public int      defaultColor = 0x12000000;
        /**
         * setFlag changes this for one segment only, because flushSpans resets it to
         * SPAN_EXCLUSIVE_EXCLUSIVE.
         */
        public int      flags;
        /**
         * The three colors hold defaultColor until set. A color exactly equal to defaultColor
         * counts as unset and adds no span.
         */
        @ColorInt
        public int      foregroundColor;
        @ColorInt
        public int      backgroundColor;
        @ColorInt
        public int      quoteColor;
        public boolean  hasLeadingMargin;
        public int      leadingMarginFirst;
        public int      leadingMarginRest;
        public boolean  hasBullet;
        public int      bulletGap;
        public int      bulletColor;
        /**
         * -1 means unset for both proportions, so -1 itself can never be applied.
         */
        public float    proportion;
        public float    xProportion;

        public boolean  strikethrough;
        public boolean  underline;

        public boolean  superscript;
        public boolean  subscript;

        public boolean  bold;
        public boolean  italic;
        public boolean  boldItalic;
        public String   fontFamily;

        public Layout.Alignment alignment;

        public boolean  hasBitmap;
        public Bitmap   bitmap;
        public boolean  hasDrawable;
        public Drawable drawable;
        public boolean  hasUri;
        public Uri      uri;
        public boolean  hasResource;
        @DrawableRes
        public int      resourceId;


        public ClickableSpan clickSpan;
        public String   url;

        public boolean  hasBlur;
        public float    blurRadius;
        public BlurMaskFilter.Blur blurStyle;

        /**
         *
         * @param sequence 需要展示的内容
         */
        private SpanBuilder(Context context, CharSequence sequence) {
            this.context = context;
            this.sequence = sequence;

            this.flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = defaultColor;
            this.backgroundColor = defaultColor;
            this.quoteColor = defaultColor;
            this.proportion = -1;
            this.xProportion = -1;

            // Starts empty. The constructor's text becomes the first segment only at the first
            // flush.
            this.builder = new SpannableStringBuilder();
        }


        /**
         * 刷新, 其实是将所有属性提交赋值到SpannableStringBuilder并刷新相关变量
         */
        public final void flushSpans() {
            // start and end bracket only the text appended here, so no span reaches earlier
            // segments. For example, if builder holds "ab" and sequence is "cde", then start is 2
            // and end is 5.
            int start = builder.length();
            builder.append(sequence);
            int end = builder.length();

            // Each applied style is reset right after use, so it never carries into the next
            // segment.
            if (foregroundColor != defaultColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flags);
                foregroundColor = defaultColor;
            }
            if (backgroundColor != defaultColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flags);
                backgroundColor = defaultColor;
            }
            if (hasLeadingMargin) {
                builder.setSpan(new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest), start, end, flags);
                hasLeadingMargin = false;
            }
            if (quoteColor != defaultColor) {
                // QuoteSpan and BulletSpan use flag 0, so setFlag has no effect on them.
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = defaultColor;
            }
            if (hasBullet) {
                builder.setSpan(new BulletSpan(bulletGap, bulletColor), start, end, 0);
                hasBullet = false;
            }

            // Exact float comparison works because unset is always the literal -1 assigned here
            // and in the constructor.
            if (proportion != -1) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, end, flags);
                proportion = -1;
            }
            if (xProportion != -1) {
                builder.setSpan(new ScaleXSpan(xProportion), start, end, flags);
                xProportion = -1;
            }

            if (strikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, flags);
                strikethrough = false;
            }
            if (underline) {
                builder.setSpan(new UnderlineSpan(), start, end, flags);
                underline = false;
            }

            if (superscript) {
                builder.setSpan(new SuperscriptSpan(), start, end, flags);
                superscript = false;
            }
            if (subscript) {
                builder.setSpan(new SubscriptSpan(), start, end, flags);
                subscript = false;
            }

            // bold and italic together add two StyleSpans. boldItalic is a separate third span.
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flags);
                bold = false;
            }
            if (italic) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flags);
                italic = false;
            }
            if (boldItalic) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flags);
                boldItalic = false;
            }
            if (fontFamily != null) {
                builder.setSpan(new TypefaceSpan(fontFamily), start, end, flags);
                fontFamily = null;
            }

            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, flags);
                alignment = null;
            }

            // Only one image is applied per flush, in the order bitmap, drawable, uri, resource.
            // An ImageSpan draws the image in place of the segment's characters.
            if (hasBitmap || hasDrawable || hasUri || hasResource) {
                if (hasBitmap) {
                    builder.setSpan(new ImageSpan(context, bitmap), start, end, flags);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    builder.setSpan(new ImageSpan(drawable), start, end, flags);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasUri) {
                    builder.setSpan(new ImageSpan(context, uri), start, end, flags);
                    uri = null;
                    hasUri = false;
                } else {
                    builder.setSpan(new ImageSpan(context, resourceId), start, end, flags);
                    resourceId = 0;
                    hasResource = false;
                }
            }

            // The caller's span object is set directly. Setting the same object on a later segment
            // moves it there instead of adding a copy.
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, flags);
                clickSpan = null;
            }
            if (url != null) {
                URLSpan urlSpan = new URLSpan(url);
                builder.setSpan(urlSpan, start, end, flags);
                url = null;
            }

            // Only hasBlur is reset. blurRadius and blurStyle keep their last values until setBlur
            // is called again.
            if (hasBlur) {
                BlurMaskFilter blurMaskFilter = new BlurMaskFilter(blurRadius, blurStyle);
                builder.setSpan(new MaskFilterSpan(blurMaskFilter), start, end, flags);
                hasBlur = false;
            }

            // This reset comes last so that a custom flag covers every span of this segment.
            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

        /**
         * Append the text after complex text.
         *
         * @param other The other text.
         * @return the builder
         */
        public SpanBuilder append(@NonNull CharSequence other) {
            // Pending styles are flushed onto the previous text before other replaces it. Styles
            // meant for other must be set after this call, as in
            // getBuilder(a).setBold().append(b), which bolds only a.
            flushSpans();
            sequence = other;
            return this;
        }

        /**
         * Return the complex text.
         *
         * @return the complex text
         */
        public SpannableStringBuilder create() {
            // Returns the live builder, not a copy, so later append calls on this SpanBuilder
            // change the returned text.
            flushSpans();
            sequence = "";
            return builder;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Font color
        ///////////////////////////////////////////////////////////////////////////

        /**
         * The background color.
         *
         * @param color The color of background.
         * @return the builder
         */
        public SpanBuilder setBackgroundColor(@ColorInt final int color) {
            // The color setters only record the value, which flushSpans applies.
            backgroundColor = color;
            return this;
        }

        /**
         * The foreground color.
         *
         * @param color The color of foreground.
         * @return the builder
         */
        public SpanBuilder setForegroundColor(@ColorInt final int color) {
            foregroundColor = color;
            return this;
        }

        /**
         * The color of quote.
         *
         * @param color The color.
         * @return the builder
         */
        public SpanBuilder setQuoteColor(@ColorInt final int color) {
            quoteColor = color;
            return this;
        }


        ///////////////////////////////////////////////////////////////////////////
        // Leading margin
        ///////////////////////////////////////////////////////////////////////////

        /**
         * The leading margin span.
         *
         * @param first The distance of first line.
         * @param rest  The distance of remaining lines.
         * @return the builder
         */
        public SpanBuilder setLeadingMargin(final int first, final int rest) {
            // first indents the first line of each paragraph in the segment, and rest indents the
            // remaining lines.
            hasLeadingMargin = true;
            leadingMarginFirst = first;
            leadingMarginRest = rest;
            return this;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Bullet
        ///////////////////////////////////////////////////////////////////////////

        /**
         * The bullet span.
         *
         * @param gapWidth Gap width between bullet and text.
         * @param color    The color of bullet.
         * @return the builder
         */
        public SpanBuilder setBullet(final int gapWidth, final int color) {
            hasBullet = true;
            bulletGap = gapWidth;
            bulletColor = color;
            return this;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Font size
        ///////////////////////////////////////////////////////////////////////////

        /**
         * The proportion of text size.
         *
         * @param proportion The proportion of text size.
         * @return the builder
         */
        public SpanBuilder setProportion(final float proportion) {
            // 1 keeps the normal size. For example, 1.5 draws the text 50% larger.
            this.proportion = proportion;
            return this;
        }

        /**
         * Set the span of X proportion.
         *
         * @param proportion The proportion of x-direction.
         * @return the builder
         */
        public SpanBuilder setXProportion(final float proportion) {
            this.xProportion = proportion;
            return this;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Style
        ///////////////////////////////////////////////////////////////////////////

        /**
         * Set the span of strikethrough.
         *
         * @return the builder
         */
        public SpanBuilder setStrikethrough() {
            strikethrough = true;
            return this;
        }

        /**
         * Set the span of underline.
         *
         * @return the builder
         */
        public SpanBuilder setUnderline() {
            underline = true;
            return this;
        }

        /**
         * Set the span of superscript.
         *
         * @return the builder
         */
        public SpanBuilder setSuperscript() {
            superscript = true;
            return this;
        }

        /**
         * Set the span of subscript.
         *
         * @return the builder
         */
        public SpanBuilder setSubscript() {
            subscript = true;
            return this;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Font style
        ///////////////////////////////////////////////////////////////////////////

        /**
         * Set the span of bold.
         *
         * @return the builder
         */
        public SpanBuilder setBold() {
            bold = true;
            return this;
        }

        /**
         * Set the span of italic.
         *
         * @return the builder
         */
        public SpanBuilder setItalic() {
            italic = true;
            return this;
        }

        /**
         * Set the span of bold italic.
         *
         * @return the builder
         */
        public SpanBuilder setBoldItalic() {
            boldItalic = true;
            return this;
        }

        /**
         * Set the span of font family.
         *
         * @param fontFamily The font family.
         * @return the builder
         */
        public SpanBuilder setFontFamily(@Nullable final String fontFamily) {
            // null clears a pending font family.
            this.fontFamily = fontFamily;
            return this;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Alignment
        ///////////////////////////////////////////////////////////////////////////

        /**
         * Set the span of alignment.
         *
         * @param alignment The alignment.
         * @return the builder
         */
        public SpanBuilder setAlign(@Nullable final Layout.Alignment alignment) {
            // null clears a pending alignment.
            this.alignment = alignment;
            return this;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Image
        ///////////////////////////////////////////////////////////////////////////

        /**
         * Set the span of bitmap.
         *
         * @param bitmap The bitmap.
         * @return the builder
         */
        public SpanBuilder setBitmap(@NonNull final Bitmap bitmap) {
            this.bitmap = bitmap;
            hasBitmap = true;
            return this;
        }

        /**
         * Set the span of drawable.
         *
         * @param drawable The drawable.
         * @return the builder
         */
        public SpanBuilder setDrawable(@NonNull final Drawable drawable) {
            this.drawable = drawable;
            hasDrawable = true;
            return this;
        }

        /**
         * Set the span of uri.
         *
         * @param uri The uri.
         * @return the builder
         */
        public SpanBuilder setUri(@NonNull final Uri uri) {
            this.uri = uri;
            hasUri = true;
            return this;
        }

        /**
         * Set the span of resource id.
         *
         * @param resourceId The resource id.
         * @return the builder
         */
        public SpanBuilder setResourceId(@DrawableRes final int resourceId) {
            this.resourceId = resourceId;
            hasResource = true;
            return this;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Url
        ///////////////////////////////////////////////////////////////////////////

        /**
         * Set the click span.
         *
         * @param clickSpan The click span
         * @return the builder
         */
        public SpanBuilder setClickSpan(@NonNull final ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        /**
         * If there is a url, a click event will navigate to the url.
         *
         * @param url The url.
         * @return the builder
         */
        public SpanBuilder setUrl(@NonNull final String url) {
            // Clicks open the url through URLSpan. They reach it only when the TextView handles
            // link movement.
            this.url = url;
            return this;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Blur
        ///////////////////////////////////////////////////////////////////////////

        /**
         * Set the span of mask filter.
         *
         * @param radius The radius.
         * @param style  The style of blur.
         * @return the builder
         */
        public SpanBuilder setBlur(final float radius, final BlurMaskFilter.Blur style) {
            hasBlur = true;
            blurRadius = radius;
            blurStyle = style;
            return this;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Others
        ///////////////////////////////////////////////////////////////////////////

        /**
         * Set the flag of span.
         *
         * @param flag The flag of span.
         * @return the builder
         */
        public SpanBuilder setFlag(final int flag) {
            // Applies to every span of the current segment except quote and bullet.
            this.flags = flag;
            return this;
        }
    }
}
