/*
 * Splits an image file into horizontal grayscale JPEG strips, each at most ROW_MAX_HEIGHT pixels
 * high, for sending to the fiscal receipt printer. An image wider than ROW_MAX_WIDTH is first
 * cropped to its left ROW_MAX_WIDTH columns, written to a temporary file and read back before
 * slicing. The result is the number of strips written, or -1 when the file is missing or cannot be
 * decoded. All output paths are fixed under "q:/".
 */
package ar.com.norvimex.util;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

public class BitmapUtilities
	{


		private static Logger logger = Logger.getLogger (BitmapUtilities.class);

		/**
		 * Strip height in pixels; every strip but the last is exactly this tall.
		 */
		private static int ROW_MAX_HEIGHT = 110;
		private static int ROW_MAX_WIDTH = 576;



		/**
		 * Genera archivos bitmap para ser enviado por la impresora de comprobantes fiscales como bitmap.
		 * 
		 */
		public static int parseBitmap (String fileName, int width)
		{

			File originalFile = new File (fileName);
			if (!originalFile.exists ()) return -1;


			BufferedImage completeImage = null;
			try
			{
				completeImage = ImageIO.read (originalFile);
			}
			catch (IOException e)
			{
				logger.error ("Error ImageIO.read: " + e, e);
			}

			// ImageIO.read returns null when no reader recognises the format, and the variable
			// also stays null after an IOException, so both cases end here with -1.
			if (completeImage == null) return -1;


			int imageHeight = completeImage.getHeight ();
			int imageWidth = completeImage.getWidth ();

			BufferedImage imageHelper = null;
			Graphics2D graphics2d = null;

			//Cortar y grabar archivo temporal...
			if (completeImage.getWidth () > ROW_MAX_WIDTH)
				{
					// The crop keeps the full height and copies the source rectangle
					// (0,0)-(ROW_MAX_WIDTH,height) unscaled. The cropped JPEG is then read back so
					// completeImage and both dimensions describe it. If the write or the read
					// fails, the error is logged and slicing goes on with the image as it was.
					imageHelper = new BufferedImage (ROW_MAX_WIDTH, imageHeight, BufferedImage.TYPE_BYTE_GRAY);
					graphics2d = imageHelper.createGraphics ();
					graphics2d.drawImage (completeImage, 0, 0, ROW_MAX_WIDTH, imageHeight, 0, 0, ROW_MAX_WIDTH, imageHeight, null);
					try
					{
						String imageName = "q:/cut" + originalFile.getName ();
						ImageIO.write (imageHelper, "jpg", new File (imageName));
						originalFile = new File (imageName);
						completeImage = ImageIO.read (originalFile);

						imageHeight = completeImage.getHeight ();
						imageWidth = completeImage.getWidth ();
					}
					catch (IOException e)
					{
						logger.error ("Error: " + e, e);
					}
				}


			imageHelper = null;
			graphics2d = null;
			imageHelper = null;
			int lastLineHeight = 0;

			//Hay que cortar en varios archivos para mandar a la impresora de comprobantes.
			int constantLinesCount = (imageHeight / ROW_MAX_HEIGHT);
			if (imageHeight % ROW_MAX_HEIGHT != 0)
				{
					// These three steps compute imageHeight minus its largest multiple of
					// ROW_MAX_HEIGHT, which is the height of the final short strip.
					lastLineHeight = (imageHeight / ROW_MAX_HEIGHT);
					lastLineHeight = lastLineHeight * ROW_MAX_HEIGHT;
					lastLineHeight = imageHeight - lastLineHeight;
					constantLinesCount++;
				}

			int rowCounter = 0;
			for (rowCounter = 0; rowCounter < constantLinesCount; rowCounter++)
				{

					// Only the final strip takes the short height, and only when the remainder is
					// nonzero.
					if (lastLineHeight != 0 && (rowCounter >= (constantLinesCount - 1)))
						{
							imageHelper = new BufferedImage (imageWidth, lastLineHeight, BufferedImage.TYPE_BYTE_GRAY);
							graphics2d = imageHelper.createGraphics ();
							// The source rows run from ROW_MAX_HEIGHT*rowCounter down by the strip
							// height and are drawn at the top of the new image.
							graphics2d.drawImage (completeImage, 0, 0, imageWidth, lastLineHeight, 0, ROW_MAX_HEIGHT * rowCounter, imageWidth, ((ROW_MAX_HEIGHT * rowCounter) + lastLineHeight), null);
						}
					else
						{
							imageHelper = new BufferedImage (imageWidth, ROW_MAX_HEIGHT, BufferedImage.TYPE_BYTE_GRAY);
							graphics2d = imageHelper.createGraphics ();
							graphics2d.drawImage (completeImage, 0, 0, imageWidth, ROW_MAX_HEIGHT, 0, ROW_MAX_HEIGHT * rowCounter, imageWidth, ((ROW_MAX_HEIGHT * rowCounter) + ROW_MAX_HEIGHT), null);
						}

					graphics2d.dispose ();

					try
					{
						// Strips are named s0.jpg, s1.jpg and so on, and earlier files are
						// overwritten. A failed write is logged and the strip is still counted in
						// the result.
						String imageName = "q:/s" + rowCounter + ".jpg";
						ImageIO.write (imageHelper, "jpg", new File (imageName));
					}
					catch (IOException e)
					{
						logger.error ("Error printBitmap: " + e, e);
					}
				}

			return rowCounter;

		}



}
