// Stand-in for the edu.polytech.oop.collections library (edu-polytech-oop-collections.jar), which no registry
// serves; written from its callers.
package edu.polytech.oop.collections;

/**
 * A singly linked list.
 */
public class LinkedList implements IList {

	private static class Node {
		Object element;
		Node next;

		Node(Object element, Node next) {
			this.element = element;
			this.next = next;
		}
	}

	private Node head;
	private int size;

	@Override
	public void insertAt(int index, Object element) {
		if (index < 0 || index > size) throw new IndexOutOfBoundsException(index);
		if (index == 0) {
			head = new Node(element, head);
		} else {
			Node previous = node(index - 1);
			previous.next = new Node(element, previous.next);
		}
		size++;
	}

	@Override
	public Object get(int index) {
		if (index < 0 || index >= size) throw new IndexOutOfBoundsException(index);
		return node(index).element;
	}

	@Override
	public int size() {
		return size;
	}

	private Node node(int index) {
		Node node = head;
		for (int i = 0; i < index; i++) node = node.next;
		return node;
	}
}
