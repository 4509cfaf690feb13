package ar.com.norvimex.pos.component;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Label que muestra una imagen leida de un archivo. The file is decoded once and copied into a
 * BufferedImage, so the label keeps a still picture (the first frame of an animation).
 */
public class JLabelBufferedImage extends JLabel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Imagen mostrada; flushed when another one replaces it.
	 */
	protected BufferedImage bufferedImage = null;

	public JLabelBufferedImage()
	{
		super();
	}

	/**
	 * Carga la imagen del archivo y la muestra. The file is read again on every call (the toolkit
	 * cache is not used), so a file rewritten under the same path shows its new content. A null
	 * path, or a file that is missing or cannot be decoded, leaves the label without image.
	 * @param _pathString ruta del archivo
	 */
	public void setImagen(String _pathString)
	{
		if (bufferedImage != null)
			bufferedImage.flush();
		bufferedImage = null;

		if (_pathString != null)
		{
			Image _image = Toolkit.getDefaultToolkit().createImage(_pathString);
			bufferedImage = toBufferedImage(_image);
			_image.flush();
		}

		setIcon(bufferedImage == null ? null : new ImageIcon(bufferedImage));
	}

	/**
	 * Copia una imagen en un BufferedImage con transparencia, waiting for it to load first. A
	 * BufferedImage is returned as it is; null, or an image that fails to load, gives null.
	 * @param _image imagen a convertir
	 * @return BufferedImage
	 */
	public static BufferedImage toBufferedImage(Image _image)
	{
		if (_image == null)
			return null;
		if (_image instanceof BufferedImage)
			return (BufferedImage) _image;

		// ImageIcon waits on a MediaTracker until the image is loaded.
		ImageIcon _imageIcon = new ImageIcon(_image);
		int _iWidth = _imageIcon.getIconWidth();
		int _iHeight = _imageIcon.getIconHeight();
		if (_imageIcon.getImageLoadStatus() == MediaTracker.ERRORED || _iWidth <= 0 || _iHeight <= 0)
			return null;

		BufferedImage _bufferedImage = new BufferedImage(_iWidth, _iHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D _graphics2D = _bufferedImage.createGraphics();
		_graphics2D.drawImage(_imageIcon.getImage(), 0, 0, null);
		_graphics2D.dispose();
		return _bufferedImage;
	}
}
