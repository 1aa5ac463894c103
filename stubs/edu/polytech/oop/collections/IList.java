// Stand-in for the edu.polytech.oop.collections library (edu-polytech-oop-collections.jar), which no registry
// serves; written from its callers.
package edu.polytech.oop.collections;

/**
 * A list of objects, reached by index.
 */
public interface IList {

	void insertAt(int index, Object element);

	Object get(int index);

	int size();
}
